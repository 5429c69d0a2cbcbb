/*
 * Serializable wrapper around a String-keyed map of GetSetShareOperate objects; the map is public
 * and also passed through its getter and setter without copying.
 */
package com.gartaro.flash.game.js.GetInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * GetSet获取方法的对象的集合
 */

public class GetSetShareOperateMap implements Serializable {
    public HashMap<String, GetSetShareOperate> map;

    public HashMap<String, GetSetShareOperate> getMap() {
        return map;
    }

    public void setMap(HashMap<String, GetSetShareOperate> map) {
        this.map = map;
    }
}
