/*
 * Unchecked exception carrying only a message, for paging errors.
 */
package ru.dratatra.likerro.utils.pagination;

public class PagingException extends RuntimeException {
    public PagingException(String s) {
        super(s);
    }
}
