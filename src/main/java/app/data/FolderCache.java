/*
 * Keeps per-service folder state in a static map. Each service id gets one lazily created entry
 * holding its folder list, its folders by id, the selected folder id and its cached program pages.
 * Every accessor goes through cacheFor, so an entry is created on first lookup, even for a read.
 */
package app.data;

import androidx.core.util.Pair;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.replay.Program;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.NavigableSet;

public final class FolderCache
{

  public static final Object lock = new Object();

  /**
   * Values are stored as Object and cast back, so only FolderCacheEntry instances may be put here.
   */
  public static ConcurrentHashMap<String, ? super Object> caches = new ConcurrentHashMap<>();

  public static FolderCacheEntry cacheFor(String serviceId)
  {
    // This is double-checked creation: the second read under the lock stops two threads from each
    // storing a different entry for one id. A null serviceId throws, because ConcurrentHashMap
    // rejects null keys.
    FolderCacheEntry cache = (FolderCacheEntry) caches.get(serviceId);
    if (cache == null) {
      synchronized (lock) {
        cache = (FolderCacheEntry) caches.get(serviceId);
        if (cache == null) {
          cache = new FolderCacheEntry();
          caches.put(serviceId, cache);
        }
      }
    }

    return cache;
  }

  public static List<Folder> folders(String serviceId)
  {
    final FolderCacheEntry cache = cacheFor(serviceId);
    return cache.folders;
  }

  public static Folder defaultFolder(Service service)
  {
    final FolderCacheEntry cache = cacheFor(Service.getCode(service));
    // selectedId is 0 until a folder is selected, so this lookup then returns null unless a folder
    // with id 0 was stored.
    return cache.foldersById.get(cache.selectedId);
  }

  public static Folder selectedFolder(List<Folder> folders)
  {
    for (Folder folder : folders) {
      if (folder.isSelected()) {
        return folder;
      }
    }

    return null;
  }

  public static void selectFolder(Service service, Folder folder)
  {
    final String serviceId = Service.getCode(service);
    final FolderCacheEntry cache = cacheFor(serviceId);
    // An existing folder with the same id is kept, not replaced, but selectedId is updated either
    // way. A null folder resets the selection to 0.
    if (folder != null && !cache.foldersById.containsKey(folder.getId()))
      cache.foldersById.put(folder.getId(), folder);

    cacheFor(serviceId).selectedId = folder != null ? folder.getId() : 0L;
  }

  public static int countVisible(List<Folder> folders)
  {
    int count = 0;
    // A null list counts as zero.
    if (folders != null)
      for (Folder func : folders)
        if (func.isVisible())
          count++;

    return count;
  }

  public static Pair<List<Program>, List<Program>> programPage(String serviceId, long folderId)
  {
    return cacheFor(serviceId).programPages.get(folderId);
  }

  public static final class FolderCacheEntry
  {
    public volatile List<Folder> folders;
    public volatile NavigableSet<Folder> sortedFolders;
    public final ConcurrentHashMap<Long, Folder> foldersById = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, Pair<List<Program>, List<Program>>> programPages = new ConcurrentHashMap<>();
    public volatile long selectedId;
  }
}
