/*
 * Hands out hosts in random order without repeats: data holds the hosts by position and dataIndexs
 * holds the positions not yet drawn. nextHost shuffles the remaining positions and takes the
 * first; reset refills them once at least one has been drawn.
 */
package com.sf.network.http.fallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:随机选择
 */
public class RandomHost {
    private List<Integer> dataIndexs = new ArrayList<Integer>();
    /**
     * Stays an empty array for null or empty input, so such a pool is empty from the start and
     * reset leaves it empty.
     */
    private String[] data = new String[0];

    public RandomHost(List<String> hosts){
        if(hosts !=null && hosts.size()!=0){
            dataIndexs = new ArrayList<Integer>();
            int size = hosts.size();
            data = new String[size];
            for(int i = 0;i<size;i++){
                dataIndexs.add(i);
                // Hosts are copied into the array, so later changes to the passed list do not
                // affect the pool.
                data[i] = hosts.get(i);
            }
        }
    }

    public synchronized String nextHost(){
        String availableHost = null;
        if(isEmpty()){
            return availableHost;
        }
        // Shuffling before taking the first element makes every remaining index equally likely.
        Collections.shuffle(dataIndexs);
        int size = dataIndexs.size();
        if(size>0){
            Integer index = dataIndexs.get(0);
            // index is an Integer, so this removes by value, not by position; for example,
            // shuffled [2,0,1] removes 2, returns data[2] and leaves [0,1].
            dataIndexs.remove(index);
            availableHost = data[index];
        }
        return availableHost;
    }

    /**
     * 重制
     */
    public synchronized void reset() {
         if(data==null||data.length==0){
             return;
         }
        int size = data.length;
         // A full index list means nothing has been drawn yet, so there is nothing to restore.
         if(size==dataIndexs.size()){//如果size==dataIndexs.size() 说明没有使用 过一次，返回
             return;
         }
       //如果dataIndexs里东西清空 重新add
         dataIndexs.clear();
        for(int i = 0;i<size;i++){
            dataIndexs.add(i);
        }
    }

    /**
     * 是否为空
     */
    public boolean isEmpty() {
        // Becomes true once every host has been drawn, even though data is not empty; reset
        // restores the pool.
        if(dataIndexs==null||dataIndexs.size()==0){
            return true;
        }
        return false;
    }
}
