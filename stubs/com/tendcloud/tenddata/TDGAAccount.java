// Stand-in for the analytics SDK's account: no server is reached; each event goes to the Android log.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

    /**
     * Only REGISTERED exists here, while the SDK's enum also has ANONYMOUS and others.
     */
    public enum AccountType {
        REGISTERED,
    }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.i(TDGAMission.TAG, "account " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        Log.i(TDGAMission.TAG, "account " + accountId + " type " + type);
    }
}
