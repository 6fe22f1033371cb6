// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served): why a load failed.
package com.my.target.common.models;

public interface IAdLoadingError {
    int getCode();

    String getMessage();
}
