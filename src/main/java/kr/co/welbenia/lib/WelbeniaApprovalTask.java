/*
 * When run, builds and initializes a Welbenia from the spec's context and fills its inputs with a
 * fixed spec type, group code and crypt type. It also sets the server address from Welbenia's
 * posId fields, the stored request and the spec's inCatID, then calls Welbenia_Approval on the
 * same thread.
 */
package kr.co.welbenia.lib;

final class WelbeniaApprovalTask implements Runnable {
    private WelbeniaSpec spec;
    private byte[] request;
    private int requestLength;

    WelbeniaApprovalTask(WelbeniaSpec spec, byte[] request, int requestLength) {
        this.spec = spec;
        this.request = request;
        this.requestLength = requestLength;
    }

    @Override
    public void run() {
        Welbenia task = new Welbenia(this.spec.mContext);
        task.Welbenia_Init();

        task.inSpecType = 10;
        task.inGroupCode = "000000";
        task.inCryptType = 1;
        task.inServerIP = Welbenia.posIdServerIP;
        task.inServerPort = Welbenia.posIdServerPort;
        task.inReqSpec = this.request;
        task.inReqSpecLen = this.requestLength;
        task.inCatID = spec.inCatID;

        // IDs of 10 or more characters are cut to their first 8, while IDs of 8 or 9 characters
        // pass unchanged.
        if (task.inCatID.length() >= 10) {
            task.inCatID = task.inCatID.substring(0, 8);
        }

        task.Welbenia_Approval();
    }
}
