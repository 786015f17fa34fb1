// Stand-in for the channel SDK com.quicksdk (a sign-in and billing service that no registry serves).
package com.quicksdk.entity;

/** A plain data holder. */
public class GameRoleInfo {
    private String serverId;
    private String serverName;
    private String gameRoleName;
    private String gameRoleId;
    private String gameRoleLevel;
    private String vipLevel;
    private String gameBalance;
    private String partyName;
    private String roleCreateTime;
    private String partyId;
    private String gameRoleGender;
    private String gameRolePower;
    private String partyRoleId;
    private String partyRoleName;
    private String professionId;
    private String profession;
    private String friendlist;

    public String getServerID() { return serverId; }
    public void setServerID(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getGameRoleName() { return gameRoleName; }
    public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
    public String getGameRoleID() { return gameRoleId; }
    public void setGameRoleID(String gameRoleId) { this.gameRoleId = gameRoleId; }
    public String getGameRoleLevel() { return gameRoleLevel; }
    public void setGameRoleLevel(String gameRoleLevel) { this.gameRoleLevel = gameRoleLevel; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public String getGameBalance() { return gameBalance; }
    public void setGameBalance(String gameBalance) { this.gameBalance = gameBalance; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public String getRoleCreateTime() { return roleCreateTime; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public String getPartyId() { return partyId; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public String getGameRoleGender() { return gameRoleGender; }
    public void setGameRoleGender(String gameRoleGender) { this.gameRoleGender = gameRoleGender; }
    public String getGameRolePower() { return gameRolePower; }
    public void setGameRolePower(String gameRolePower) { this.gameRolePower = gameRolePower; }
    public String getPartyRoleId() { return partyRoleId; }
    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
    public String getPartyRoleName() { return partyRoleName; }
    public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }
    public String getProfessionId() { return professionId; }
    public void setProfessionId(String professionId) { this.professionId = professionId; }
    public String getProfession() { return profession; }
    public void setProfession(String profession) { this.profession = profession; }
    public String getFriendlist() { return friendlist; }
    public void setFriendlist(String friendlist) { this.friendlist = friendlist; }
}
