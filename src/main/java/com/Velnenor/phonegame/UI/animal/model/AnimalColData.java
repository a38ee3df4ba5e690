/*
 * Holds the animals of one grid column in a HashMap keyed by row number, and recycles itself
 * through the shared object pool: create reuses a pooled instance when one is available, and
 * objClean empties the map before reuse.
 */
package com.Velnenor.phonegame.UI.animal.model;

import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.math.MathUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * 列数据
 * */
public class AnimalColData implements IPool {

    private HashMap<Integer, AnimalEntity> _mColData = new HashMap<Integer, AnimalEntity>();

    public static AnimalColData create() {
        // If the pool yields null, a fresh empty instance is built instead.
        AnimalColData colData = ObjPool.getInstance().getObjFromPool(AnimalColData.class);
        if (colData == null) {
            colData = new AnimalColData();
        }

        return colData;
    }

    public Collection<AnimalEntity> values() {
        return this._mColData.values();
    }

    public Set<Integer> keySet() {
        return this._mColData.keySet();
    }

    public int size() {
        return this._mColData.size();
    }

    /**
     * 添加精灵到Map
     * */
    public void addAnimal(int row, AnimalEntity obj) {
        // Putting a second animal at the same row replaces the first one without notice.
        this._mColData.put(row, obj);
    }

    /**
     * 是否包含当前动物
     * */
    public boolean containsAnimal(int row) {
        return this._mColData.containsKey(row);
    }

    /**
     * 获取动物实体
     * */
    public AnimalEntity getAnimal(int row) {
        return containsAnimal(row) ? this._mColData.get(row) : null;
    }
    /**
     * 获取随机动物实体
     * */
    public  AnimalEntity getRodomAnimal(){
    	Object[] list=this._mColData.values().toArray();
    	// Copies the entries to an array and picks an index from 0 to length-1 inclusive; with
    	// three animals the index is 0, 1 or 2.
    	return (AnimalEntity)list[MathUtils.random(0, list.length - 1)];
    }
    /**
     * 移除当前精灵
     * */
    public void removeAnimal(int row) {
        if (containsAnimal(row)) {
            this._mColData.remove(row);
        }
    }

    @Override
    public void objClean() {
        this._mColData.clear();
    }
}
