/*
 * Serializable callback contract for setting up a user name and closing the create-user fragment.
 */
package com.valvidex.verbMate.fireBase;

import java.io.Serializable;

public interface FirestoreInterface extends Serializable {
    void init(String userName);
    void closeCreateUserFragment();
    void createUserName();
}
