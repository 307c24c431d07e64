// Stand-in for Firebase's com.google.firebase.database.GenericTypeIndicator: subclassed anonymously to name a generic
// type (such as ArrayList<Item>) for DataSnapshot.getValue, which reads the type argument of the subclass.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
