// Stand-in for Firebase installations: a type the Firebase modules pass around; no installation id is made.
package com.google.firebase.installations;

public interface FirebaseInstallationsApi {
}
