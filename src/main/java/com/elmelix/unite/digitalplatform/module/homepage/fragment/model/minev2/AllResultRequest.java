package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2;

/**
 * Response of the mine page's aggregate request: a success flag, the result object.
 */
public class AllResultRequest {

    private boolean success;
    private AllResultBean obj;

    public boolean getSuccess() {
        return success;
    }

    public AllResultBean getObj() {
        return obj;
    }
}
