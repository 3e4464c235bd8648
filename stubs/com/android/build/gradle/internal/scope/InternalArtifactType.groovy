// Stand-in for the Android build plugin: internal artifact types, as nested singletons.
package com.android.build.gradle.internal.scope

class InternalArtifactType {
  static class BUNDLE {
    public static final BUNDLE INSTANCE = new BUNDLE()
  }

  static class APK {
    public static final APK INSTANCE = new APK()
  }
}
