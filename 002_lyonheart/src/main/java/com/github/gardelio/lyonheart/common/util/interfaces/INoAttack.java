package com.github.gardelio.lyonheart.common.util.interfaces;

//Marker interface
public interface INoAttack
{

}
