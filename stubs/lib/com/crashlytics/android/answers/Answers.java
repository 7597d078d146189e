// Stand-in for Crashlytics Answers (not served on Maven Central): the kit App hands to Fabric.with.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
