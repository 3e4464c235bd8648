/*
 * Checks that ArtifactResolver.resolve turns a project and a variant into a resolution whose
 * aabFile and apkDir name the bundle file and APK directory. Each test builds a project on a
 * temporary folder and a debug variant. Some tests then swap the variant's data or methods through
 * its metaClass to mimic a different host layout, and assert what the two resolved properties
 * hold. One test also overrides static getters on InternalArtifactType, which the @After method
 * undoes.
 */
package com.google.firebase.appdistribution.gradle

import com.android.build.gradle.api.ApplicationVariant
import com.android.build.gradle.internal.api.InstallableVariantImpl
import com.android.build.gradle.internal.scope.InternalArtifactType
import org.gradle.api.Project
import org.gradle.api.provider.Provider
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ArtifactResolverTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder()

  @After
  void restoreInternalArtifactType() {
    // Metaclass changes are global to the JVM, so without this the static getBUNDLE and getAPK
    // overrides would leak into later tests.
    GroovySystem.metaClassRegistry.removeMetaClass(InternalArtifactType)
  }

  @Test
  void resolvesVariantOutputsThroughPublicArtifacts() {
    def dir = folder.root
    def project = new Project(dir)
    def resolution = ArtifactResolver.resolve(project, new InstallableVariantImpl(project, 'debug'))
    // The stub's paths follow the folder name; for a folder named t1 the bundle is
    // build/outputs/bundle/debug/t1-debug.aab.
    assert resolution.aabFile.get().asFile == new File(dir, "build/outputs/bundle/debug/${dir.name}-debug.aab")
    assert resolution.apkDir.get().asFile == new File(dir, 'build/outputs/apk/debug')
  }

  @Test
  void olderHostsResolveThroughScopeOrStaticTypes() {
    def project = new Project(folder.root)
    def aab = project.layout.projectDirectory.file('app.aab')
    def apk = project.layout.projectDirectory.dir('apks')
    def scoped = new InstallableVariantImpl(project, 'debug')
    // Only a scope is offered here, and its getFinalProduct looks types up in a map keyed by the
    // INSTANCE singletons of InternalArtifactType.
    scoped.metaClass.getVariantData = { -> new ScopedVariantData(products: [
        (InternalArtifactType.BUNDLE.INSTANCE): aab, (InternalArtifactType.APK.INSTANCE): apk]) }
    def resolution = ArtifactResolver.resolve(project, scoped)
    // Identity checks require the resolution to hand back the exact objects stored in the map.
    assert resolution.aabFile.get().is(aab)
    assert resolution.apkDir.get().is(apk)

    // From here on, the type names read as the strings 'bundle' and 'apk'. The variant's provider
    // then gives "outputs/bundle" and "outputs/apk", which are expected to resolve under the
    // project folder.
    InternalArtifactType.metaClass.static.getBUNDLE = { -> 'bundle' }
    InternalArtifactType.metaClass.static.getAPK = { -> 'apk' }
    def older = new InstallableVariantImpl(project, 'debug')
    older.metaClass.getFinalArtifact = { type ->
      { -> new Expando(getAsPath: { -> "outputs/$type" }) } as Provider }
    resolution = ArtifactResolver.resolve(project, older)
    assert resolution.aabFile.get().asFile == new File(folder.root, 'outputs/bundle')
    assert resolution.apkDir.get().asFile == new File(folder.root, 'outputs/apk')
  }

  @Test
  void artifactsThatDoNotTakeTheTypeLeaveBothAbsent() {
    def project = new Project(folder.root)
    def variant = new InstallableVariantImpl(project, 'debug')
    // The artifacts object accepts only a String, so neither artifact type matches it. Both
    // properties are expected to stay empty rather than resolve throwing.
    variant.metaClass.getVariantData = { -> [artifacts: new Object() { def get(String name) {} }] }
    def resolution = ArtifactResolver.resolve(project, variant)
    assert !resolution.aabFile.isPresent()
    assert !resolution.apkDir.isPresent()
  }

  @Test(expected = ClassCastException)
  void rejectsVariantThatIsNotInstallable() {
    // A closure coerced to ApplicationVariant is not an InstallableVariantImpl, so resolve is
    // expected to fail with ClassCastException.
    ArtifactResolver.resolve(new Project(folder.root), { -> 'debug' } as ApplicationVariant)
  }

  /** Variant data of a host version that reads final products through its scope. */
  static class ScopedVariantData {
    Map products

    /**
     * Returning this as the scope's artifacts makes scope.artifacts.getFinalProduct read from the
     * products map.
     */
    def getScope() {
      [artifacts: this]
    }

    def getFinalProduct(type) {
      // A type missing from the map yields null.
      products[type]
    }
  }
}
