// Stand-in for Gradle: a project made on its directory.
package org.gradle.api

import org.gradle.api.file.Directory
import org.gradle.api.file.ProjectLayout
import org.gradle.api.model.ObjectFactory

class Project {
  final ObjectFactory objects = new ObjectFactory()
  final ProjectLayout layout

  Project(File projectDir) {
    layout = new ProjectLayout(new Directory(projectDir))
  }
}
