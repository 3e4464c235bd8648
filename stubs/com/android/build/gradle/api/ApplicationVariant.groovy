// Stand-in for the Android build plugin: an application variant.
package com.android.build.gradle.api

interface ApplicationVariant {
  String getName()
}
