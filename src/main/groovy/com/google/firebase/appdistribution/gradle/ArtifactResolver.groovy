/*
 * Finds where an Android application variant's bundle file and APK directory live, and returns
 * them as Gradle file properties. resolve probes Android Gradle plugin classes by reflection in a
 * fixed order: static properties on InternalArtifactType, then nested singleton types read through
 * the variant scope, then public ArtifactType or SingleArtifact types on the variant's artifacts.
 * The first probe that matches returns its result. Each probe fills an ArtifactResolution through
 * its Builder, which starts with empty properties from the project's object factory.
 */
package com.google.firebase.appdistribution.gradle

import com.android.build.gradle.api.ApplicationVariant

import org.gradle.api.Project
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.file.RegularFileProperty

/** Utility to access variant artifacts across different AGP versions in a universal method. */
class ArtifactResolver {
  private ArtifactResolver() {}

  /**
   * Class.forName throws ClassNotFoundException if either internal class is absent, and cast
   * throws ClassCastException if the variant is not an InstallableVariantImpl, so these failures
   * leave resolve without falling back.
   */
  static ArtifactResolution resolve(Project project, ApplicationVariant variant) {
    def installableVariantImplClass = Class.forName(
        'com.android.build.gradle.internal.api.InstallableVariantImpl')
    def installable = installableVariantImplClass.cast(variant)

    def internalArtifactType = Class.forName(
        'com.android.build.gradle.internal.scope.InternalArtifactType')
    // A BUNDLE meta property selects this probe; without it, control moves on to the class-based
    // probes.
    if (internalArtifactType.metaClass.hasMetaProperty("BUNDLE")) {
      // Artifact types are properties of InternalArtifactType; paths are resolved against the project directory.
      def bundle = installable.getFinalArtifact(internalArtifactType.BUNDLE).get().getAsPath()
      def apk = installable.getFinalArtifact(internalArtifactType.APK).get().getAsPath()
      return ArtifactResolution
          .builder(project)
          .setAabFile(project.layout.projectDirectory.file(bundle))
          .setApkDir(project.layout.projectDirectory.dir(apk))
          .build()
    }

    def artifactTypeBundle = null
    def artifactTypeApk = null
    try {
      // Artifact types are nested singleton classes of InternalArtifactType, read through the variant scope.
      artifactTypeBundle = Class.forName(
          'com.android.build.gradle.internal.scope.InternalArtifactType$BUNDLE')
      artifactTypeApk = Class.forName(
          'com.android.build.gradle.internal.scope.InternalArtifactType$APK')
      // Without a scope property, the types assigned above are discarded and replaced by the
      // public API probe.
      if (installable.variantData.hasProperty('scope')) {
        return ArtifactResolution
            .builder(project)
            .setAabFile(installable.variantData.scope.artifacts
                .getFinalProduct(artifactTypeBundle.@INSTANCE))
            .setApkDir(installable.variantData.scope.artifacts
                .getFinalProduct(artifactTypeApk.@INSTANCE))
            .build()
      }
    } catch (ClassNotFoundException ignored) {
      // Fall through to the public artifact API below.
    }

    // The ClassNotFoundException is thrown again from the catch if SingleArtifact is also missing.
    try {
      artifactTypeBundle = Class.forName('com.android.build.api.artifact.ArtifactType$BUNDLE')
      artifactTypeApk = Class.forName('com.android.build.api.artifact.ArtifactType$APK')
    } catch (ClassNotFoundException ignored) {
      // ArtifactType is not available; use SingleArtifact instead.
      artifactTypeBundle = Class.forName('com.android.build.api.artifact.SingleArtifact$BUNDLE')
      artifactTypeApk = Class.forName('com.android.build.api.artifact.SingleArtifact$APK')
    }

    def builder = ArtifactResolution.builder(project)
    def artifacts = variant.variantData.artifacts
    // The .@ operator reads each static INSTANCE field directly. When get does not accept an
    // instance, its setter is skipped and that property stays without a value in the result.
    if (artifacts.metaClass.respondsTo(artifacts, 'get', artifactTypeBundle.@INSTANCE)) {
      builder.setAabFile(artifacts.get(artifactTypeBundle.@INSTANCE).getLocationOnly())
    }
    if (artifacts.metaClass.respondsTo(artifacts, 'get', artifactTypeApk.@INSTANCE)) {
      builder.setApkDir(artifacts.get(artifactTypeApk.@INSTANCE).getLocationOnly())
    }
    return builder.build()
  }

  static class ArtifactResolution {
    public final RegularFileProperty aabFile
    public final DirectoryProperty apkDir

    /**
     * Only Builder.build calls this, passing the builder's own property objects.
     */
    private ArtifactResolution(RegularFileProperty aabFile, DirectoryProperty apkDir) {
      this.aabFile = aabFile
      this.apkDir = apkDir
    }

    public static Builder builder(Project project) {
      return new Builder(project)
    }

    static class Builder {
      RegularFileProperty aabFile
      DirectoryProperty apkDir

      /**
       * Both properties start empty, so an artifact a probe never sets remains absent.
       */
      public Builder(Project project) {
        aabFile = project.getObjects().fileProperty()
        apkDir = project.getObjects().directoryProperty()
      }

      /**
       * The parameter is untyped, so Groovy picks a matching value overload at runtime for the
       * object passed in.
       */
      public Builder setApkDir(def apkDir) {
        this.apkDir.value(apkDir)
        return this
      }

      public Builder setAabFile(def aabFile) {
        this.aabFile.value(aabFile)
        return this
      }

      public ArtifactResolution build() {
        return new ArtifactResolution(aabFile, apkDir)
      }
    }
  }
}
