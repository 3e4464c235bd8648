// Stand-in for the Android build plugin: a variant of a project, with where its outputs lie.
package com.android.build.gradle.internal.api

import com.android.build.api.artifact.SingleArtifact
import com.android.build.gradle.api.ApplicationVariant
import org.gradle.api.Project
import org.gradle.api.provider.Provider

class InstallableVariantImpl implements ApplicationVariant {
  final String name
  final VariantData variantData

  InstallableVariantImpl(Project project, String name) {
    this.name = name
    variantData = new VariantData(artifacts: new Artifacts(project: project, variantName: name))
  }

  static class VariantData {
    Artifacts artifacts
  }

  static class Artifacts {
    Project project
    String variantName

    Artifact get(SingleArtifact.BUNDLE type) {
      def dir = project.layout.projectDirectory
      new Artifact(locationOnly: { ->
        dir.file("build/outputs/bundle/$variantName/${dir.asFile.name}-${variantName}.aab")
      } as Provider)
    }

    Artifact get(SingleArtifact.APK type) {
      def dir = project.layout.projectDirectory
      new Artifact(locationOnly: { -> dir.dir("build/outputs/apk/$variantName") } as Provider)
    }
  }

  static class Artifact {
    Provider locationOnly
  }
}
