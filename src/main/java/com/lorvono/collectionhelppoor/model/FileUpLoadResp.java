package com.lorvono.collectionhelppoor.model;

/**
 * Answer of mfile/upload.
 */
public class FileUpLoadResp {

}
