/*
 * Declares the location-log storage calls: insert one entry, find or prune by create-time range,
 * clear all.
 */
package com.evsatro.room.dao;

import com.evsatro.room.entity.LocationLogEntity;

import java.util.List;

public interface LocationLogDao {

    void insert(LocationLogEntity locationLogEntity);

    void deleteOnlyDay(String startTime, String endTime);

    List<LocationLogEntity> findOnlyDay(String startTime, String endTime);

    void deleteAll();
}
