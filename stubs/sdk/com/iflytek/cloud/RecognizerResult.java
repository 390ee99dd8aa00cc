// Stand-in for the iFlytek speech SDK's RecognizerResult (vendor SDK, not served by Maven Central):
// the text recognised (plain result type).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String text;

    public RecognizerResult(String text) {
        this.text = text;
    }

    public String getResultString() {
        return text;
    }
}
