/*
 * Plain data holder for one task in a batch transfer, with public fields and no behavior.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

/**
 * 类的描述：批量转派bean
 */
public class BatchTransBean {
    public String taskId;
    public String courierRemark; //转派原因
    public String costSdsTransLimitId;

}
