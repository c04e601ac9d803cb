package com.valrira.commonlib.entity;

/**
 * 角色数据, 由页面的 reportData 参数转换而来
 */
public class GameData {
}
