/*
 * Intent extra key that carries the banner's placement name.
 */
package ru.dratatra.likerro.widget

const val KEY_AI_SOURCE_STATE = "AiSourceKey"
