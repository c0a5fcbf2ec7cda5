package com.sortlistview;

import com.lantanor.exchange.activity.PersonListActivity;

/**
 * Follow, fan and friend lists: PersonListActivity's modes follow, befollow and friend (the
 * logged-in user's) and puserfollow, puserbefollow (the user in the extra userId), from the extra
 * loadInfo.
 */
public class UserListActivity extends PersonListActivity {
}
