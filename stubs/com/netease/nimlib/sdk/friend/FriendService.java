/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

public interface FriendService {
    InvocationFuture<Void> addFriend(AddFriendData data);

    InvocationFuture<Void> deleteFriend(String account);

    boolean isMyFriend(String account);
}
