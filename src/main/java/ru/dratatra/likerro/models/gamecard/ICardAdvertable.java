package ru.dratatra.likerro.models.gamecard;

/**
 * Card can be advertable
 */
public interface ICardAdvertable {

}
