package com.elmelix.sfchat.biz;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.elmelix.sfchat.adapter.RecentContactConvert;
import com.elmelix.sfchat.attachment.CustomAttachment;
import com.elmelix.sfchat.callback.DownloadAttachmentListener;
import com.elmelix.sfchat.callback.LoadMessageListener;
import com.elmelix.sfchat.callback.SendMessageListener;
import com.elmelix.sfchat.model.ReceiveMessageBean;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatMessageBiz {

    /**
     * 查询消息
     */
    public static void queryMessageListEx(String account, String uuid, int limit, final LoadMessageListener listener) {
        final IMMessage anchor = anchor(account);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    ChatLogUtils.d("ChatMessageBiz.queryMessageListEx.onSuccess()--messages isEmpty");
                    if (listener == null) {
                        return;
                    }

                    listener.queryMessageListEx("");

                    return;
                }

                List<ReceiveMessageBean> messageBeans = new ArrayList<>();
                for (IMMessage message : messages) {
                    messageBeans.add(RecentContactConvert.receiveMessageConvert(message));
                }
                ChatLogUtils.d("ChatMessageBiz.queryMessageListEx.onSuccess()--end--messageBeans.size(): " + messageBeans.size());

                if (listener == null) {
                    return;
                }

                if (messageBeans.isEmpty()) {
                    listener.onException(new IllegalArgumentException("IMMessage is empty"));

                    return;
                }

                listener.queryMessageListEx(GsonUtils.arrayToJson(messageBeans, ReceiveMessageBean.class));
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("ChatMessageBiz.loadFromLocal.onFailed()--code: " + code);
                if (listener == null) {
                    return;
                }

                listener.onFailed(code);
            }

            @Override
            public void onException(Throwable throwable) {
                ChatLogUtils.d("ChatMessageBiz.loadFromLocal.onException()--throwable: " + throwable.getMessage());
                if (listener == null) {
                    return;
                }

                listener.onException(throwable);
            }
        });
    }

    private static IMMessage anchor(String account) {
        return MessageBuilder.createEmptyMessage(account.toLowerCase(), SessionTypeEnum.P2P, 0);
    }

    public static void sendAudioMessage(String body, String contactId, Map<String, Object> extension, SendMessageListener listener) {
        IMMessage message = null;
        try {
            JSONObject jsonObject = new JSONObject(body);
            String filename = jsonObject.optString("filename");
            long duration = jsonObject.optLong("duration");
            message = MessageBuilder.createAudioMessage(contactId, SessionTypeEnum.P2P, new File(filename), duration);
            Map<String, Object> pushPayload = new HashMap<>();
            pushPayload.put("sessionType", SessionTypeEnum.P2P.getValue());
            pushPayload.put("sessionID", contactId);
            message.setPushPayload(pushPayload);
            message.setRemoteExtension(extension);
            sendMessage(message, listener);
        } catch (Exception e) {
            listener.onException(message == null ? "" : message.getUuid(), e);
        }
    }

    public static void sendImageMessage(String body, String contactId, Map<String, Object> extension, SendMessageListener listener) {
        IMMessage message = null;
        try {
            JSONObject jsonObject = new JSONObject(body);
            String filename = jsonObject.optString("filename");
            message = MessageBuilder.createImageMessage(contactId, SessionTypeEnum.P2P, new File(filename), filename);
            Map<String, Object> pushPayload = new HashMap<>();
            pushPayload.put("sessionType", SessionTypeEnum.P2P.getValue());
            pushPayload.put("sessionID", contactId);
            message.setPushPayload(pushPayload);
            message.setRemoteExtension(extension);
            sendMessage(message, listener);
        } catch (Exception e) {
            listener.onException(message == null ? "" : message.getUuid(), e);
        }
    }

    /**
     * @param customMessage 消息内容
     * @param contactId     联系人id
     * @param extension     自定义扩展域
     */
    public static void sendCustomMessage(String customMessage, String contactId, Map<String, Object> extension, final SendMessageListener listener) {
        CustomAttachment attachment = new CustomAttachment(customMessage);
        final IMMessage message = MessageBuilder.createCustomMessage(contactId, SessionTypeEnum.P2P, attachment.getContent(), attachment);
        message.setRemoteExtension(extension);

        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ChatLogUtils.d("ChatMessageBiz.sendCustomMessage.onSuccess()");

                if (listener == null) {
                    return;
                }

                listener.onSuccess(message.getUuid());
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("ChatMessageBiz.sendCustomMessage.onFailed()--code: " + code);

                if (listener == null) {
                    return;
                }

                listener.onFailed(message.getUuid(), code);
            }

            @Override
            public void onException(Throwable throwable) {
                ChatLogUtils.d("ChatMessageBiz.sendCustomMessage.onException()--throwable: " + throwable.getMessage());

                if (listener == null) {
                    return;
                }

                listener.onException(message.getUuid(), throwable);
            }
        });
    }

    public static void sendTextMessage(String content, String conversationId, Map<String, Object> extension, SendMessageListener listener) {
        IMMessage message = createTextMessage(conversationId.toLowerCase(), content);
        message.setRemoteExtension(extension);
        sendMessage(message, listener);
    }

    public static void sendMessage(final IMMessage message, final SendMessageListener listener) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ChatLogUtils.d("ChatMessageBiz.sendMessage.onSuccess()");

                if (listener == null) {
                    return;
                }

                listener.onSuccess(message.getUuid());
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("ChatMessageBiz.sendMessage.onFailed()-----code: " + code);

                if (listener == null) {
                    return;
                }

                listener.onFailed(message.getUuid(), code);
            }

            @Override
            public void onException(Throwable throwable) {
                ChatLogUtils.d("ChatMessageBiz.sendMessage.onException()-----throwable: " + throwable.getMessage());

                if (listener == null) {
                    return;
                }

                listener.onException(message.getUuid(), throwable);
            }
        });
    }

    /*
    * 发送消息已读回执
    * */
    public static void sendMessageReceipt(String account) {
        IMMessage message = queryLastMessage(account);
        if (message == null) {
            return;
        }
        NIMClient.getService(MsgService.class).sendMessageReceipt(account, message);
    }

    /*
    * 查询最后一条消息
    * */
    private static IMMessage queryLastMessage(String account) {
        IMMessage message = NIMClient.getService(MsgService.class).queryLastMessage(account, SessionTypeEnum.P2P);

        if (message == null) {
            ChatLogUtils.d("ChatMessageBiz.queryLastMessage()-----message is null");
        } else {
            ChatLogUtils.d("ChatMessageBiz.queryLastMessage()-----" +
                    "\ngetContent(): " + message.getContent() +
                    "\ngetFromAccount(): " + message.getFromAccount() +
                    "\ngetAttachStatus(): " + message.getAttachStatus() +
                    "\ngetSessionId(): " + message.getSessionId() +
                    "\ngetUuid(): " + message.getUuid() +
                    "\ngetMsgType(): " + message.getMsgType() +
                    "\ngetFromClientType(): " + message.getFromClientType() +
                    "\ngetSessionType(): " + message.getSessionType() +
                    "\ngetDirect(): " + message.getDirect() +
                    "\ngetTime(): " + message.getTime() +
                    "\n");
        }

        return message;
    }

    /**
     * 清除消息列表未读标记
     */
    public static void clearUnreadCount(String contactId) {
        NIMClient.getService(MsgService.class).clearUnreadCount(contactId, SessionTypeEnum.P2P);

        sendMessageReceipt(contactId);
    }

    /**
     * 清除所有未读数
     */
    public static void clearAllUnreadCount() {
        NIMClient.getService(MsgService.class).clearAllUnreadCount();
    }

    /**
     * 清除聊天记录
     */
    public static void clearMsgDatabase(final String account) {
        IMMessage anchor = anchor(account);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 1000, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    ChatLogUtils.d("ChatMessageBiz.queryMessageListEx.onSuccess()--messages isEmpty");
                    NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                    return;
                }

                for (IMMessage message : messages) {
                    NIMClient.getService(MsgService.class).deleteMsgSelf(message, "");
                }
                NIMClient.getService(MsgService.class).clearMsgDatabase(true);
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("ChatMessageBiz.loadFromLocal.onFailed()--code: " + code);
            }

            @Override
            public void onException(Throwable throwable) {
                ChatLogUtils.d("ChatMessageBiz.loadFromLocal.onException()--throwable: " + throwable.getMessage());
            }
        });
    }

    public static List<IMMessage> queryMessageListByUuidBlock(String uuid) {
        List<String> uuids = new ArrayList<>(1);
        uuids.add(uuid);
        return NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
    }

    /**
     * 下载附件
     */
    public static void downloadAttachment(final String uuid, final DownloadAttachmentListener callback) {
        List<IMMessage> messages = queryMessageListByUuidBlock(uuid);
        if (messages == null || messages.isEmpty()) {
            callback.onException("", new IllegalArgumentException("messages is null"));

            return;
        }

        final IMMessage message = messages.get(0);
        if (message.getAttachment() != null && message.getAttachment() instanceof ImageAttachment) {
            NIMClient.getService(MsgService.class).downloadAttachment(message, true)
                    .setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    callback.onSuccess(message.getUuid(), ((ImageAttachment) message.getAttachment()).getThumbPath());
                }

                @Override
                public void onFailed(int i) {
                    callback.onFailed(message.getUuid(), i);
                }

                @Override
                public void onException(Throwable throwable) {
                    callback.onException(message.getUuid(), throwable);
                }
            });
        } else {
            callback.onException(message.getUuid(), new IllegalArgumentException("attachment is not an image"));
        }
    }

    private static IMMessage createTextMessage(String contactId, String text) {
        return MessageBuilder.createTextMessage(contactId, SessionTypeEnum.P2P, text);
    }

    public static void sendLocationMessage(String body, String contactId, Map<String, Object> extension, SendMessageListener listener) {
        IMMessage message = null;
        try {
            JSONObject jsonObject = new JSONObject(body);
            double latitude = jsonObject.optDouble("latitude");
            double longitude = jsonObject.optDouble("longitude");
            String address = jsonObject.optString("title");
            message = MessageBuilder.createLocationMessage(contactId, SessionTypeEnum.P2P, latitude, longitude, address);
            Map<String, Object> pushPayload = new HashMap<>();
            pushPayload.put("sessionType", SessionTypeEnum.P2P.getValue());
            pushPayload.put("sessionID", contactId);
            message.setPushPayload(pushPayload);
            message.setRemoteExtension(extension);

            sendMessage(message, listener);
        } catch (Exception e) {
            listener.onException(message == null ? "" : message.getUuid(), e);
        }
    }
}
