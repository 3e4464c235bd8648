// Stand-in for Gradle: a directory, against which relative paths resolve.
package org.gradle.api.file

class Directory {
  final File asFile

  Directory(File asFile) {
    this.asFile = asFile
  }

  RegularFile file(String path) {
    new RegularFile(resolve(path))
  }

  Directory dir(String path) {
    new Directory(resolve(path))
  }

  private File resolve(String path) {
    def file = new File(path)
    file.absolute ? file : new File(asFile, path)
  }
}
