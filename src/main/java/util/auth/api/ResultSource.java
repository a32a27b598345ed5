package util.auth.api;

import util.payload.MerchantData;

/**
 * 结果写入目标
 */
public interface ResultSource {

    /**
     * 返回写入目标
     *
     * @return 写入目标
     */
    MerchantData result();
}
