/*
 * Receives a tapped row position and, after checking, whether that guess matched.
 */
package ru.dratatra.likerro.adapter.guess;

public interface OnGuessClickListener
{
    public void onClick(int position);
    public void onGuessResult(int position, boolean is);
}
