// Stand-in for Gradle: a property that holds a directory.
package org.gradle.api.file

import org.gradle.api.provider.Property

class DirectoryProperty extends Property<Directory> {
}
