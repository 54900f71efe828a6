package com.common.base.model;

/**
 * A reply under a CommentV2: who wrote it, to whom, and its text. isSelf is worked out on the
 * client (the reply answers its own writer).
 */
public class ChildCommentV2 {
    public String accountCode;
    public String accountName;
    public String answeredAccountCode;
    public String answeredAccountName;
    public String content;
    public boolean isSelf;
}
