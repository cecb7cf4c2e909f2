/*
 * Realm model for one user account: a user number, a company number, an email and a password. The
 * realmGet$ and realmSet$ pairs implement the generated proxy interface, so Realm's managed proxy
 * subclass can override them and route access through the database. An unmanaged instance just
 * reads and writes its own fields.
 */
package com.dallario.Model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_dallario_Model_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class User extends RealmObject implements com_dallario_Model_UserRealmProxyInterface {

    /**
     * Realm rejects a second object with the same user_no, so each stored record needs a number
     * not already present.
     */
    @PrimaryKey
    public int user_no;
    public int company_no;
    public String email;
    public String password;

    public User() {
        // Only a managed proxy subclass passes this test; it injects its Realm context before use,
        // while a plain instance skips the step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$company_no() {
        return company_no;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public int realmGet$user_no() {
        return user_no;
    }

    @Override
    public void realmSet$company_no(int company_no) {
        this.company_no = company_no;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$user_no(int user_no) {
        this.user_no = user_no;
    }
}
