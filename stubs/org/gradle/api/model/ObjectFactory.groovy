// Stand-in for Gradle: makes new, empty file properties.
package org.gradle.api.model

import org.gradle.api.file.DirectoryProperty
import org.gradle.api.file.RegularFileProperty

class ObjectFactory {
  RegularFileProperty fileProperty() {
    new RegularFileProperty()
  }

  DirectoryProperty directoryProperty() {
    new DirectoryProperty()
  }
}
