/*
 * Models the whole board as a map from column number to AnimalColData, with row-and-column lookups
 * and insertions that create columns on demand and drop them once their last animal is removed.
 * Column objects come from the object pool in getOrCreateColData and go back to it in clear.
 */
package com.Velnenor.phonegame.UI.animal.model;

import com.Velnenor.plugins.pool.ObjPool;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * 网格数据
 * */
public class AnimalGridData {

    private HashMap<Integer, AnimalColData> _mGriddata = new HashMap<Integer, AnimalColData>();

    public Collection<AnimalColData> values() {
        return this._mGriddata.values();
    }

    public Set<Integer> keySet() {
        return this._mGriddata.keySet();
    }

    public int size() {
        return this._mGriddata.size();
    }

    /**
     * 添加列数据到Map
     * */
    public void addColData(int col, AnimalColData colData) {
        this._mGriddata.put(col, colData);
    }

    /**
     * 检测是否包含列
     * */
    public boolean containsColData(int col) {
        return this._mGriddata.containsKey(col);
    }

    /**
     * 获取列数据
     * */
    public AnimalColData getColData(int col) {
        return containsColData(col) ? this._mGriddata.get(col) : null;
    }

    /**
     * 是否包含当前动物
     * */
    public boolean containsAnimal(int row, int col) {
        // The column check comes first, so getColData is never called on a missing column.
        return containsColData(col)  && getColData(col).containsAnimal(row);
    }

    /**
     * 获取动物实体
     * */
    public AnimalEntity getAnimal(int row, int col) {
        return containsAnimal(row, col) ? getColData(col).getAnimal(row) : null;
    }

    /**
     *获取所有动物数量
     * */
    public int getAllAnimalCount(){
        // Sums the column sizes: columns holding 3 and 5 animals give 8.
        int count=0;
        for(AnimalColData colData : this._mGriddata.values()){
            count=count+colData.size();
        }
        return count;
    }
    /**
     * 移除当前精灵
     * */
    public void removeAnimal(int row, int col) {
        if (containsColData(col)) {
            getColData(col).removeAnimal(row);
            // An emptied column is taken out of the map, so later lookups of that column return
            // null.
            if (getColData(col).size() == 0) {
                removeColData(col);
            }
        }
    }

    /**
     * 移除列数据
     * */
    public void removeColData(int col) {
        if (containsColData(col)) {
            this._mGriddata.remove(col);
        }
    }

    /**
     * 获取列数据
     * */
    public AnimalColData getOrCreateColData(int col) {
        AnimalColData colData;

        if (containsColData(col)) {
            colData = this.getColData(col);
        } else {
            colData = AnimalColData.create();
            this.addColData(col, colData);
        }

        return colData;
    }

    public void clear() {
        for (AnimalColData colData : this._mGriddata.values()) {
            // Every column goes back to the pool before the map is emptied.
            ObjPool.getInstance().addPool(colData);
        }

        this._mGriddata.clear();
    }
}
