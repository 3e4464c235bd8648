// Stand-in for Gradle: a value, or a provider of one, set later; empty until then.
package org.gradle.api.provider

class Property<T> implements Provider<T> {
  private Provider<? extends T> provider

  void value(T value) {
    provider = { -> value } as Provider<T>
  }

  void value(Provider<? extends T> provider) {
    this.provider = provider
  }

  T get() {
    if (provider == null) {
      throw new IllegalStateException('No value has been set for this property.')
    }
    provider.get()
  }

  boolean isPresent() {
    provider != null
  }
}
