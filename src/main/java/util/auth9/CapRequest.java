/*
 * Token request that also carries a CAP amount, challenge, currency and a list of CAP data items.
 */
package util.auth9;

import java.util.List;

public interface CapRequest extends TokenRequest{
    int CAP_STATE_0 = 0;
    int CAP_STATE_1 = 1;
    int CAP_STATE_2 = 2;
    int CAP_STATE_3 = 3;

    DataItem getCapAmount();

    DataItem getCapChallenge();

    DataItem getCapCurrency();

    List<DataItem> getCapData();
}
