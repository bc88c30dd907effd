// Stand-in for the carrier pay SDK's result listener.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
    void paySuccess(Map params);

    void payFailed(Map params, int errorCode);

    void payCancel(Map params);
}
