// Stand-in for Firebase Messaging's shrunk token store.
package com.google.firebase.messaging;

public class a_2 {
}
