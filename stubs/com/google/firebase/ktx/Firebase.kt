// Stand-in for Firebase KTX's `Firebase` entry object (com.google.firebase:firebase-common-ktx).
package com.google.firebase.ktx

object Firebase
