package edu.uw.ext.framework.account;

/**
 * Manages a broker's accounts; a broker's provider implements it.
 */
public interface AccountManager
{
}
