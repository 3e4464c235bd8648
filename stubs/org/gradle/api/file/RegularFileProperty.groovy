// Stand-in for Gradle: a property that holds a regular file.
package org.gradle.api.file

import org.gradle.api.provider.Property

class RegularFileProperty extends Property<RegularFile> {
}
