/*
 * Models a login response as a result code, a message and a list of DataBean entries, each entry
 * holding one set of per-role values. Every field is private and reached only through its getter
 * and setter, which pass the value in or out with no checks. Nothing is computed here; the class
 * just carries what its filler set.
 */
package com.gartaro.flash.game.model.bean;

import java.util.List;

public class GetLoginInfoBean {

    private int result;
    private String msg;
    /**
     * data is null, not an empty list, until setData runs, so callers iterating it must check for
     * null first.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created without an enclosing GetLoginInfoBean instance, which
     * reflective builders that call a no-arg constructor rely on.
     */
    public static class DataBean {

        private int areaId;
        private int level;
        private int sex;
        /**
         * updateTime is a long, so values past the int maximum of 2,147,483,647, such as
         * 5,000,000,000, fit without overflow.
         */
        private long updateTime;
        private int autoBind;
        /**
         * channelUid, playerId and guid are Strings while areaId is an int, so these ids must be
         * compared with equals rather than ==.
         */
        private String channelUid;
        private String playerId;
        private int totalPvps;
        private int fightLvl;
        private String guid;
        private String fightLvName;
        private int pvpFirstRanks;
        private String roleName;
        private int fightStar;
        private int flag;


        public int getFightStar() {
            return fightStar;
        }

        public void setFightStar(int fightStar) {
            this.fightStar = fightStar;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getChannelUid() {
            return channelUid;
        }

        public void setChannelUid(String channelUid) {
            this.channelUid = channelUid;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getFightLvl() {
            return fightLvl;
        }

        public void setFightLvl(int fightLvl) {
            this.fightLvl = fightLvl;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getFightLvName() {
            return fightLvName;
        }

        public void setFightLvName(String fightLvName) {
            this.fightLvName = fightLvName;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public int getAutoBind() {
            return autoBind;
        }

        public void setAutoBind(int autoBind) {
            this.autoBind = autoBind;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getTotalPvps() {
            return totalPvps;
        }

        public void setTotalPvps(int totalPvps) {
            this.totalPvps = totalPvps;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public int getPvpFirstRanks() {
            return pvpFirstRanks;
        }

        public void setPvpFirstRanks(int pvpFirstRanks) {
            this.pvpFirstRanks = pvpFirstRanks;
        }

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }
    }
}
