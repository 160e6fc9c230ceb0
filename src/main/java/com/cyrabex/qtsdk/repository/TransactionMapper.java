/*
 * Converts TradeEntity responses into Transaction objects. fillTransaction copies the amount,
 * currency, pay type, times, trade numbers and type, and derives a status code. The subtype
 * builders create the right class with the syssn and then call fillTransaction.
 * toTransactionObservable also looks up the current user to attach the matching pay channel.
 */
package com.cyrabex.qtsdk.repository;

import com.cyrabex.qtsdk.data.net.retrofit.entity.trade.TradeEntity;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.domain.repository.model.User;
import com.cyrabex.qtsdk.repository2.UserRepository;
import com.cyrabex.qtsdk.util.TextUtils2;

import io.reactivex.Observable;

import java.util.List;

public class TransactionMapper {
    private UserRepository userRepository;

    public TransactionMapper(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Picks the first channel whose QR-code or scan busicd equals the trade's pay_type, ignoring
     * case. With no match, no channels or an empty pay_type, the pay channel stays unset.
     */
    private Transaction toTransactionWithChannel(TradeEntity entity, User user) {
        List<PayChannel> channels = user.getPayChannelList();
        Transaction trans = new Transaction(entity.getSyssn());
        fillTransaction(entity, trans);
        String busicd = entity.getPay_type();
        if (channels != null && channels.size() > 0 && !TextUtils2.isEmpty(busicd)) {
            for (PayChannel channel : channels) {
                if (busicd.equalsIgnoreCase(channel.getBusicdQrcode())
                        || busicd.equalsIgnoreCase(channel.getBusicdScan())) {
                    trans.setPayChannel(channel);
                    break;
                }
            }
        }
        return trans;
    }

    public Observable<Transaction> toTransactionObservable(TradeEntity tradeEntity) {
        // The mapping waits on refreshUser, so an error while loading the user becomes this
        // Observable's error.
        return userRepository.refreshUser().map(user -> toTransactionWithChannel(tradeEntity, user));
    }

    public void fillTransaction(TradeEntity tradeEntity, Transaction trans) {
        // txamt arrives as text; a null or non-numeric value throws a NumberFormatException.
        trans.setAmount(Long.parseLong(tradeEntity.getTxamt()));
        trans.setCurrencyCode(tradeEntity.getTxcurrcd());
        trans.setBusicd(tradeEntity.getPay_type());
        String createTime = tradeEntity.getSysdtm();
        trans.setOrderTime(createTime);

        String paidTime = tradeEntity.getPaydtm();
        // The paid time takes priority; when it is empty, the creation time is used, so an unpaid
        // order reports its creation time.
        trans.setTime(TextUtils2.isEmpty(paidTime) ? createTime : paidTime);

        trans.setOutTradeNo(tradeEntity.getOut_trade_no());

        String orderType = tradeEntity.getOrder_type();
        if (TextUtils2.isEmpty(orderType)) {
            orderType = "payment";
        }
        trans.setType(orderType);
        trans.setOriginId(tradeEntity.getOrig_syssn());
        int cancel = tradeEntity.getCancel();
        int respCd = tradeEntity.getRespcd();
        int status;
        // A respcd of 0 maps cancel values 0, 2, 3 and 5 to status 1, 2, 3 and 4, and any other
        // cancel value to 0. A respcd of 1143 or 1145 gives status 5. Any other respcd gives -1
        // and copies errmsg as the fail reason. For example, respcd 0 with cancel 5 yields status
        // 4.
        if (0 == respCd) {
            switch (cancel) {
                case 0:
                    status = 1;
                    break;
                case 2:
                    status = 2;
                    break;
                case 3:
                    status = 3;
                    break;
                case 5:
                    status = 4;
                    break;
                default:
                    status = 0;
                    break;
            }
        } else if (1145 == respCd || 1143 == respCd) {
            status = 5;
        } else {
            status = -1;
            trans.setFailReason(tradeEntity.getErrmsg());
        }
        trans.setStatus(status);
    }

    public OctopusCardTrade toOctopusTrade(TradeEntity tradeEntity) {
        OctopusCardTrade trans = new OctopusCardTrade(tradeEntity.getSyssn(), tradeEntity.getToken(), tradeEntity.getTicket());
        fillTransaction(tradeEntity, trans);
        return trans;
    }

    public QrcodeTrade toQrcodeTrade(TradeEntity tradeEntity) {
        QrcodeTrade trans = new QrcodeTrade(tradeEntity.getSyssn(), tradeEntity.getQrcode());
        fillTransaction(tradeEntity, trans);
        return trans;
    }
}
