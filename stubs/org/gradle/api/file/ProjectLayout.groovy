// Stand-in for Gradle: where a project lies.
package org.gradle.api.file

class ProjectLayout {
  final Directory projectDirectory

  ProjectLayout(Directory projectDirectory) {
    this.projectDirectory = projectDirectory
  }
}
