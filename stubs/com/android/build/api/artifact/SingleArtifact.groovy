// Stand-in for the Android build plugin: the public types of a variant's single artifacts.
package com.android.build.api.artifact

abstract class SingleArtifact {
  static class BUNDLE extends SingleArtifact {
    public static final BUNDLE INSTANCE = new BUNDLE()
  }

  static class APK extends SingleArtifact {
    public static final APK INSTANCE = new APK()
  }
}
