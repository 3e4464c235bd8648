// Does the host's part: a project on the current directory, its debug and release variants.
import com.android.build.gradle.internal.api.InstallableVariantImpl
import com.google.firebase.appdistribution.gradle.ArtifactResolver
import org.gradle.api.Project

def project = new Project(new File(System.getProperty('user.dir')))
['debug', 'release'].each { name ->
  def variant = new InstallableVariantImpl(project, name)
  def resolution = ArtifactResolver.resolve(project, variant)
  println "${variant.name}: aab ${resolution.aabFile.get().asFile}, apk ${resolution.apkDir.get().asFile}"
}
