/*
 * Room data-access methods over the network_call table that select, sum sizes of, or delete rows
 * by request time and URL pattern, plus insert, update and clear-all.
 */
package com.ixrero.stats.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface NetworkCallDao {
  /**
   * The window is half-open: rows at startTime are included, rows at endTime are not; urlregx is a
   * SQL LIKE pattern, not a regular expression.
   */
  @Query("SELECT * FROM network_call WHERE (request_time >= :startTime AND request_time < :endTime) AND url like :urlregx")
  List<NetworkCallEntity> findByTimeInterval(String urlregx,long startTime,long endTime);

  @Query("SELECT sum(size) FROM network_call WHERE (request_time >= :startTime AND request_time < :endTime) AND url like :urlregx")
  long findBytesByTimeInterval(String urlregx,long startTime,long endTime);

  @Query("DELETE FROM network_call WHERE (request_time >= :startTime AND request_time < :endTime) AND url like :urlregx")
  void deleteByTimeInterval(String urlregx,long startTime,long endTime);

  @Query("SELECT * FROM network_call WHERE request_time < :timepoint AND url like :urlregx")
  List<NetworkCallEntity>findLessThan(String urlregx,long timepoint);

  @Query("DELETE FROM network_call WHERE request_time < :timepoint AND url like :urlregx")
  void deleteLessThan(String urlregx,long timepoint);

  /**
   * A row with a conflicting key is replaced rather than raising an error.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertEntity(NetworkCallEntity entity);

  @Update
  void updateEntiy(NetworkCallEntity entity);

  /**
   * Matches exact url values from the array; no LIKE wildcards apply here.
   */
  @Query("SELECT * FROM network_call WHERE url IN (:urlregx)")
  List<NetworkCallEntity>getAllByUserIds(String []urlregx);

  @Query("DELETE FROM network_call")
  void deleteAll();
}
