// Stand-in for Gradle: a regular file.
package org.gradle.api.file

class RegularFile {
  final File asFile

  RegularFile(File asFile) {
    this.asFile = asFile
  }
}
