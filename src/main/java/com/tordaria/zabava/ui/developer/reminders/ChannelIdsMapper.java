/*
 * RxJava mapping step that turns a list of Channel objects into their integer ids, in input order,
 * split into consecutive chunks of at most 20; for example 45 channels give chunks of 20, 20 and 5
 * ids, and an empty list gives no chunks.
 */
package com.tordaria.zabava.ui.developer.reminders;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Channel;

import kotlin.collections.CollectionsKt;

public final class ChannelIdsMapper<T, R> implements Function {

    public static final ChannelIdsMapper INSTANCE = new ChannelIdsMapper<>();

    @Override
    public Object apply(Object obj) {
        List it = (List) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable iterable = it;
        // Capacity is the input size because a List is a Collection; the 10 is used only for
        // iterables that are not collections.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            arrayList.add(Integer.valueOf(((Channel) iterator.next()).getId()));
        }
        return CollectionsKt.chunked(arrayList, 20);
    }
}
