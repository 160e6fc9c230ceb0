package com.sf.appManager.ops.db.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.observers.DisposableSingleObserver;

public abstract class IDbHelper<V extends RoomDatabase> {

    private IDbService IDbService;

    private V roomDataBase;

    protected IDbHelper(Context context, Class<V> clazz, IDbService dbService) {
        // Must be assigned before initDataBase, which reads it through getDbInfo.
        this.IDbService = dbService;
        initDataBase(context, clazz);
    }

    public V getRoomDB() {
        return this.roomDataBase;
    }

    private void initDataBase(Context context, Class<V> clazz) {
        // fallbackToDestructiveMigration drops and recreates tables when no migration covers the
        // version step, so stored rows are lost in that case.
        RoomDatabase.Builder<V> vBuilder = Room.databaseBuilder(context, clazz, getDbInfo().getDbName())
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                });

        // A null migrations array builds with no migrations. The empty default from
        // MigrationFactory goes through addMigrations and adds nothing.
        if (getDbInfo().getMigrations() == null) {
            this.roomDataBase = vBuilder.build();
        } else {
            this.roomDataBase = vBuilder.addMigrations(getDbInfo().getMigrations()).build();
        }
    }

    /**
     * Throws when the constructor was given no IDbService.
     */
    public IDbService getDbInfo() {
        if (IDbService == null) {
            throw new NullPointerException("先调用init进行数据库信息的初始化操作");
        }
        return IDbService;
    }

    /**
     * Each work interface receives this helper and returns the value the Single emits.
     */
    public interface InsertSql<T> {
        T insert(IDbHelper rxHelper);
    }

    public interface DeleteSql<T> {
        T delete(IDbHelper rxHelper);
    }

    public interface UpdateSql<T> {
        T update(IDbHelper rxHelper);
    }

    public interface QuerySql<T> {
        T query(IDbHelper rxHelper);
    }

    public interface ISql<T> {
        void onSuccess(T t);

        void onError(Throwable e);
    }

    public interface InsertSqlTodo<T> extends ISql<T> {
        T insert(IDbHelper rxHelper);
    }


    public interface DeleteSqlTodo<T> extends ISql<T> {
        T delete(IDbHelper rxHelper);
    }

    public interface UpdateSqlTodo<T> extends ISql<T> {
        T update(IDbHelper rxHelper);
    }

    public interface QuerySqlTodo<T> extends ISql<T> {
        T query(IDbHelper rxHelper);
    }

    /**
     * Nothing runs until subscription. Only Exception subclasses are caught and turned into
     * onError. In RxJava 2 a null result passed to emitter.onSuccess arrives downstream as a
     * NullPointerException error.
     */
    public <T> Single<T> insert(final InsertSql<T> insertSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<T> emitter) {
                try {
                    T t = insertSql.insert(IDbHelper.this);
                    emitter.onSuccess(t);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same lazy pattern as insert, calling delete instead.
     */
    public <T> Single<T> delete(final DeleteSql<T> deleteSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<T> emitter) {
                try {
                    T t = deleteSql.delete(IDbHelper.this);
                    emitter.onSuccess(t);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same lazy pattern as insert, calling update instead.
     */
    public <T> Single<T> update(final UpdateSql<T> updateSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<T> emitter) {
                try {
                    T t = updateSql.update(IDbHelper.this);
                    emitter.onSuccess(t);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same lazy pattern as insert, calling query instead.
     */
    public <T> Single<T> query(final QuerySql<T> querySql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<T> emitter) {
                try {
                    T t = querySql.query(IDbHelper.this);
                    emitter.onSuccess(t);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Subscribes immediately, with threads chosen by SchedulerHelper.applySingleSchedulers. It
     * returns the observer so the caller can dispose it, after which neither callback on insertSql
     * fires.
     */
    public <T> DisposableSingleObserver<T> insert(final InsertSqlTodo<T> insertSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<T> emitter) {
                try {
                    T t = insertSql.insert(IDbHelper.this);
                    emitter.onSuccess(t);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers())
                .subscribeWith(new DisposableSingleObserver<T>() {
                    @Override
                    public void onSuccess(T t) {
                        insertSql.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        insertSql.onError(e);
                    }
                });
    }

    public <T> DisposableSingleObserver<T> delete(final DeleteSqlTodo<T> deleteSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<T> emitter) {
                try {
                    T t = deleteSql.delete(IDbHelper.this);
                    emitter.onSuccess(t);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers())
                .subscribeWith(new DisposableSingleObserver<T>() {
                    @Override
                    public void onSuccess(T t) {
                        deleteSql.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        deleteSql.onError(e);
                    }
                });
    }

    public <T> DisposableSingleObserver<T> update(final UpdateSqlTodo<T> updateSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<T> emitter) {
                try {
                    T t = updateSql.update(IDbHelper.this);
                    emitter.onSuccess(t);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers())
                .subscribeWith(new DisposableSingleObserver<T>() {
                    @Override
                    public void onSuccess(T t) {
                        updateSql.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateSql.onError(e);
                    }
                });
    }

    public <T> DisposableSingleObserver<T> query(final QuerySqlTodo<T> querySql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<T> emitter) {
                try {
                    T t = querySql.query(IDbHelper.this);
                    emitter.onSuccess(t);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers())
                .subscribeWith(new DisposableSingleObserver<T>() {
                    @Override
                    public void onSuccess(T t) {
                        querySql.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        querySql.onError(e);
                    }
                });
    }
}
